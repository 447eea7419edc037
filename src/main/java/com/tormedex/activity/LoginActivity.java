package com.tormedex.activity;

import base.TitledActivity;

/**
 * The sign-in screen; it shows its title.
 */
public class LoginActivity extends TitledActivity {
}
