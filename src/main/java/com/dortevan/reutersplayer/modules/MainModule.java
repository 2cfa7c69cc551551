package com.dortevan.reutersplayer.modules;

/**
 * Provides nothing; kept for the component builder's deprecated setter.
 */
public class MainModule {
}
