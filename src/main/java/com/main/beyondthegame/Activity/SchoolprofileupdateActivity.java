package com.main.beyondthegame.Activity;

/**
 * The profile update screen as the drawer opens it for a School.
 */
public class SchoolprofileupdateActivity extends UpdateprofileActivity {
}
