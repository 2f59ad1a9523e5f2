package com.main.beyondthegame.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.main.beyondthegame.Fragments.MembershipFragment;
import com.main.beyondthegame.R;

/**
 * The membership plans on a screen of their own; a plan's detail opens in its container, root.
 */
public class MembershipPlan extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_plan);
        // Only on first creation. After recreation the fragment manager restores the fragment, and
        // replacing again would build a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.root, new MembershipFragment()).commit();
        }
    }
}
