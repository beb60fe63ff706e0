/*
 * Picks its message from the InstructionType stored in its arguments: LOGIN shows the login text
 * and a button that opens LoginActivity, and any other type shows the add-car text and hides the
 * button. It is built through newInstance, since onCreateView reads the type from the arguments
 * that method sets.
 */
package com.elmeza.driverconnect.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.ui.activity.LoginActivity;

/**
 * Tells the user what to do before an offer can be had: log in, or add a car.
 */
public class SpecialInstructionsFragment extends Fragment {

    private static final String KEY_TYPE = "type";

    /**
     * Sent between screens as the ordinal, so the order must stay.
     */
    public enum InstructionType {
        LOGIN,
        ADD_CAR
    }

    public static SpecialInstructionsFragment newInstance(InstructionType type) {
        SpecialInstructionsFragment instance = new SpecialInstructionsFragment();
        Bundle args = new Bundle();
        // The enum is stored as a Serializable argument, so the fragment keeps its type when the
        // system recreates it.
        args.putSerializable(KEY_TYPE, type);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InstructionType type = (InstructionType) getArguments().getSerializable(KEY_TYPE);
        View view = inflater.inflate(R.layout.special_instructions_fragment, container, false);
        TextView text = view.findViewById(R.id.instructions_text);
        Button loginButton = view.findViewById(R.id.login_button);
        // Only LOGIN is tested; ADD_CAR and a null type both fall to the else branch.
        if (type == InstructionType.LOGIN) {
            text.setText(R.string.special_instructions_login);
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            });
        } else {
            text.setText(R.string.special_instructions_add_car);
            loginButton.setVisibility(View.GONE);
        }
        return view;
    }
}
