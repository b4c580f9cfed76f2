/*
 * Converts Date values to and from JSON text in Constants.DATE_FORMAT_24, with the clock time
 * always in UTC. One SimpleDateFormat, built in the constructor, serves both directions.
 */
package com.norrilio.gevx2016.helper.model;

import com.norrilio.gevx2016.common.Constants;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes dates as UTC text in Constants.DATE_FORMAT_24, whatever the device's time
 * zone.
 */
public class GsonUTCdateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private final DateFormat mDateFormat;

    public GsonUTCdateAdapter() {
        mDateFormat = new SimpleDateFormat(Constants.DATE_FORMAT_24, Locale.US);
        // With UTC fixed, a device at UTC+2 writes its local 14:00 as 12:00 and reads 12:00 back
        // as the same instant.
        mDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(mDateFormat.format(date));
    }

    @Override
    public synchronized Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        try {
            return mDateFormat.parse(json.getAsString());
        } catch (ParseException e) {
            // Text that does not match the pattern becomes a JsonParseException, so Gson reports
            // it as bad JSON.
            throw new JsonParseException(e);
        }
    }
}
