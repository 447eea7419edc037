package com.tormedex.activity;

import base.TitledActivity;

/**
 * The book list of one store category; it shows its title.
 */
public class BookstoreCategoryDirecActivity extends TitledActivity {
}
