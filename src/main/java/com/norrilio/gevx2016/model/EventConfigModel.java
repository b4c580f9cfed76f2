package com.norrilio.gevx2016.model;

/**
 * Event configuration holder the app component can inject; it has no injected members yet.
 */
public class EventConfigModel {
}
