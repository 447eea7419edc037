package com.tormedex.activity.person;

import base.TitledActivity;

/**
 * The screen that opens a VIP membership; it shows its title.
 */
public class PersonOpenVIpActivity extends TitledActivity {
}
