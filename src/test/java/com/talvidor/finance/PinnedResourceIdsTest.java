/*
 * Checks that numeric ids written into code still match the app's generated R. It reflects over
 * every nested group of four holder classes and takes each static int whose top byte is the app
 * package byte. It then asks the resources for that id's type and compares the value with the
 * same-named field of the matching generated R class. A second test resolves one pinned string and
 * one pinned colour through the running resources.
 */
package com.talvidor.finance;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.talvidor.finance.callback.ResourceIds;
import com.talvidor.finance.views.FinanceViewResources;
import com.wefika.calendar.CalendarResourceIds;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ids that the code writes as numbers must be the ones that the linked resources carry. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourceIdsTest {

    @Test
    public void everyNumberedIdMatchesTheGeneratedR() throws Exception {
        int checked = 0;
        for (Class<?> holder : new Class<?>[] {com.talvidor.finance.networkapi.R.class, ResourceIds.class,
                FinanceViewResources.class, CalendarResourceIds.class}) {
            for (Class<?> group : holder.getDeclaredClasses()) {
                for (Field field : group.getDeclaredFields()) {
                    // Only static int fields are ids. Array fields such as styleable lists are
                    // skipped here.
                    if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    int value = field.getInt(null);
                    // App resource ids carry 0x7f in their top eight bits. For example 0x7f0a0012
                    // >>> 24 is 0x7f, while a styleable index such as 3 gives 0 and is skipped.
                    if ((value >>> 24) != 0x7f) {
                        continue; // a styleable index, not an id
                    }
                    // The runtime type name, such as string or color, picks the generated R inner
                    // class to compare against. It does not matter which group the field sits in.
                    String type = RuntimeEnvironment.getApplication().getResources().getResourceTypeName(value);
                    Class<?> generated = Class.forName("com.talvidor.finance.R$" + type);
                    assertEquals(holder.getSimpleName() + "." + group.getSimpleName() + "." + field.getName(),
                            value, generated.getField(field.getName()).getInt(null));
                    checked++;
                }
            }
        }
        // The count guards against the loop passing while comparing nothing, for example if the
        // holders had no nested int fields.
        assertEquals(true, checked > 500);
    }

    @Test
    public void pinnedStringAndColourResolveAtRunTime() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("This phone number is not valid",
                context.getString(com.talvidor.finance.networkapi.R.string.error_code_phone_illegal));
        // 0xFFE53935 has its top bit set, so as an int literal it is negative. That matches the
        // signed int getColor returns.
        assertEquals(0xFFE53935, ContextCompat.getColor(context, ResourceIds.color.ticker_red));
    }
}
