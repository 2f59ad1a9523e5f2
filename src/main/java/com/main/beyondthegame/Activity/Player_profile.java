package com.main.beyondthegame.Activity;

/**
 * The profile screen as School_adapter opens it for a player.
 */
public class Player_profile extends CoachProfileActivity {
}
