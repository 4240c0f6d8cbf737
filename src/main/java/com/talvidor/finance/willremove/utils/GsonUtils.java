/*
 * Builds two shared Gson instances from one builder setup: a local one that handles every field
 * and a remote one that writes only fields marked with @Expose. Both use DATE_FORMAT for dates.
 * Both treat each registered ObservableField type as its wrapped value, so a field holding
 * ObservableField<String> appears in JSON as a plain string. The static helpers pick an instance:
 * toRemoteJson uses the remote one, while toJson, fromLocalJson and getLocalGson use the local
 * one.
 */
package com.talvidor.finance.willremove.utils;

import android.databinding.ObservableField;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.talvidor.finance.networkapi.beans.PortfolioGainBase;
import com.talvidor.finance.networkapi.beans.PortfolioTickerGainBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GsonUtils {
    private static final Gson sLocalGson = createLocalGson();
    private static final Gson sRemoteGson = createRemoteGson();
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    private static GsonBuilder createLocalGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // This pattern applies to java.util.Date fields and to dates wrapped in
        // ObservableField<Date>, because the adapter below hands the inner value back to Gson.
        gsonBuilder.setDateFormat(DATE_FORMAT);
        // Each registration matches only this exact parameterized type, so an ObservableField of a
        // type not listed here gets no adapter from this builder.
        gsonBuilder.registerTypeAdapter(new TypeToken<ObservableField<String>>() {
        }.getType(), new ObservableFieldSerializerDeserializer<String>());
        gsonBuilder.registerTypeAdapter(new TypeToken<ObservableField<Integer>>() {
        }.getType(), new ObservableFieldSerializerDeserializer<Integer>());
        gsonBuilder.registerTypeAdapter(new TypeToken<ObservableField<BigDecimal>>() {
        }.getType(), new ObservableFieldSerializerDeserializer<BigDecimal>());
        gsonBuilder.registerTypeAdapter(new TypeToken<ObservableField<Date>>() {
        }.getType(), new ObservableFieldSerializerDeserializer<Date>());
        gsonBuilder.registerTypeAdapter(new TypeToken<ObservableField<List<PortfolioTickerGainBase>>>() {
        }.getType(), new ObservableFieldSerializerDeserializer<List<PortfolioTickerGainBase>>());
        gsonBuilder.registerTypeAdapter(new TypeToken<ObservableField<List<PortfolioGainBase>>>() {
        }.getType(), new ObservableFieldSerializerDeserializer<List<PortfolioGainBase>>());
        gsonBuilder.registerTypeAdapter(new TypeToken<ObservableField<ArrayList<TickerTuple>>>() {
        }.getType(), new ObservableFieldSerializerDeserializer<ArrayList<TickerTuple>>());

        return gsonBuilder;
    }

    private static Gson createLocalGson() {
        return createLocalGsonBuilder().create();
    }

    private static Gson createRemoteGson() {
        // Uses the same adapters and date format as the local instance, plus
        // excludeFieldsWithoutExposeAnnotation, so any field without @Expose is left out.
        return createLocalGsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    public static Gson getLocalGson() {
        return sLocalGson;
    }

    public static <T> T fromLocalJson(String json, Class<T> classOfT) {
        return sLocalGson.fromJson(json, classOfT);
    }

    public static String toJson(Object src) {
        return sLocalGson.toJson(src);
    }

    public static String toRemoteJson(Object src) {
        return sRemoteGson.toJson(src);
    }

    private static class ObservableFieldSerializerDeserializer<T> implements JsonSerializer<ObservableField<T>>, JsonDeserializer<ObservableField<T>> {

        @Override
        public JsonElement serialize(ObservableField<T> src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes only the wrapped value, so the field shows up as "abc" in JSON rather than as
            // an object that holds it.
            return context.serialize(src.get());
        }

        @Override
        public ObservableField<T> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // typeOfT is the registered ObservableField<X> type, so the first type argument is X,
            // for example List<PortfolioGainBase>. The JSON is parsed as X and then wrapped in a
            // new ObservableField.
            Type realType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
            // Parses with the local instance no matter which Gson called this adapter.
            return new ObservableField<T>(getLocalGson().fromJson(json, realType));
        }
    }

}
