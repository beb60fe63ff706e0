/*
 * Turns the ordinal in its intent back into an InstructionType and, on first creation only, hosts
 * a SpecialInstructionsFragment for it in the content view.
 */
package com.elmeza.driverconnect.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elmeza.driverconnect.constants.IntentExtra;
import com.elmeza.driverconnect.ui.fragment.SpecialInstructionsFragment;
import com.elmeza.driverconnect.ui.fragment.SpecialInstructionsFragment.InstructionType;

/**
 * Shows the instructions whose type ordinal the intent carries.
 */
public class SpecialInstructionsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // A missing extra gives ordinal 0, which is LOGIN; an ordinal outside 0 to 1 would
            // throw ArrayIndexOutOfBoundsException.
            InstructionType type = InstructionType.values()[
                    getIntent().getIntExtra(IntentExtra.SPECIAL_INSTRUCTION_TYPE, 0)];
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, SpecialInstructionsFragment.newInstance(type))
                    .commit();
        }
    }
}
