package com.main.beyondthegame.Activity;

/**
 * The profile screen as School_adapter opens it for a school.
 */
public class School_profile extends CoachProfileActivity {
}
