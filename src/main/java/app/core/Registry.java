package app.core;

import androidx.work.impl.model.f_2;

import common.JsonFormat;

import drawable.JsonFactory;

public abstract class Registry {
    /**
     * One JsonFormat shared by every caller, built once when the class loads.
     */
    public static final JsonFormat registry = JsonFactory.create(new f_2(10));
}
