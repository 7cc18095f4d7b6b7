/*
 * Returns a ContextWrapper around a new configuration context whose resources resolve against the
 * static newLocale, which is English unless a caller changes it first.
 */
package com.market.bluetoothprinter.bluetooth.config;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class MyContextWrapper extends ContextWrapper {
    /**
     * Shared by all callers, and wrap reads it on each call, so set it before calling wrap.
     */
    public static Locale newLocale = Locale.ENGLISH;
    public MyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context)  {
        Configuration config = context.getResources().getConfiguration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(newLocale);
            LocaleList localeList = new LocaleList(newLocale);
            // On API 24 and above this also replaces the process-wide default locale list, not
            // only this context's.
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            context = context.createConfigurationContext(config);

        } else {
            config.setLocale(newLocale);
            context = context.createConfigurationContext(config);
        }
        return new ContextWrapper(context);
    }

}
