package com.daltavex.jsgame;

/**
 * The launcher activity: Android needs a public constructor, SaveGameActivity has protected ones.
 */
public class AppActivity extends SaveGameActivity {
}
