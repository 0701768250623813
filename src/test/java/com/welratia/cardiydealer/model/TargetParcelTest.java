/*
 * Checks that a Target built by Gson from a server-style JSON object comes back with the same
 * field values after travelling as a Parcelable extra through an Intent that is written to a
 * Parcel and rebuilt from it.
 */
package com.welratia.cardiydealer.model;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A target read from the server reaches TargetDetailActivity whole through its intent. */
@RunWith(RobolectricTestRunner.class)
public class TargetParcelTest {

    @Test
    public void targetCrossesAnIntentWhole() {
        Target target = new Gson().fromJson("{\"id\":3,\"tId\":7,\"name\":\"产值\",\"tongbi\":1.5,"
                + "\"huanbiNum\":\"12\",\"type\":2,\"danwei\":\"元\"}", Target.class);
        Intent intent = new Intent().putExtra("target", target);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it is rewound to zero before the
        // Intent is read back; otherwise createFromParcel would start reading past the written
        // data.
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        // The rebuilt extras need a class loader that can see Target before getParcelableExtra
        // unparcels the stored object.
        read.setExtrasClassLoader(Target.class.getClassLoader());
        Target back = read.getParcelableExtra("target");
        assertEquals(7, back.gettId());
        assertEquals("产值", back.getName());
        assertEquals(1.5, back.getTongbi(), 0);
        assertEquals("12", back.getHuanbiNum());
        assertEquals(2, back.getType());
        assertEquals("元", back.getDanwei());
    }
}
