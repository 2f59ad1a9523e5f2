package com.main.beyondthegame.Activity;

/**
 * The profile update screen as the drawer opens it for a Player.
 */
public class PlayerUpdateProfile extends UpdateprofileActivity {
}
