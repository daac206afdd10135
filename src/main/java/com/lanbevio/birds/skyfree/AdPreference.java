/*
 * An empty public class with no fields, methods or superclass of its own.
 */
package com.lanbevio.birds.skyfree;

public class AdPreference {
}
