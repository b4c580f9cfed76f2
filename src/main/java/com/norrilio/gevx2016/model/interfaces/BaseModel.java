package com.norrilio.gevx2016.model.interfaces;

/**
 * Marks the models that the local database stores.
 */
public interface BaseModel {
}
