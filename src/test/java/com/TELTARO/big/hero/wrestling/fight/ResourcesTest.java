/*
 * Tests, run under Robolectric, that the generated resource tables match the packaged resources.
 * They also check that the application entry in the manifest points at the expected label, icon,
 * banner and theme, and that the LoadingImageView styleable parses given attributes and falls back
 * to caller defaults. Each test reads only the shared application context, so the tests need no
 * order.
 */
package com.TELTARO.big.hero.wrestling.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyConstantResolvesByNameAndType() throws Exception {
        Resources resources = context.getResources();
        // Both tables are resolved against the same package name, so every constant in either one
        // must exist in the app package.
        for (Class<?> table : new Class<?>[]{R.class, com.TELTARO.big.hero.wrestling.fight.resources.R.class}) {
            for (Class<?> type : table.getClasses()) {
                String typeName = type.getSimpleName();
                // Styleable entries are int arrays and attribute indices, not resource ids, so
                // getInt or the id lookup would fail on them.
                if (typeName.equals("styleable")) {
                    continue;
                }
                for (Field field : type.getFields()) {
                    String name = field.getName();
                    int id = field.getInt(null);
                    // Round trip from name to id and back, with the field name as the failure
                    // message, so a stale or mismatched constant is reported by name.
                    assertEquals(name, id, resources.getIdentifier(name, typeName, context.getPackageName()));
                    assertEquals(name, resources.getResourceEntryName(id));
                }
            }
        }
    }

    @Test
    public void manifestWiresLabelIconBannerAndTheme() {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // loadLabel resolves labelRes through the package manager, so this checks the string's
        // text and not just its id.
        assertEquals("Program", info.loadLabel(context.getPackageManager()).toString());
    }

    @Test
    public void loadingImageViewReadsItsAttributesAndDefaults() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.circleCrop, "true")
                .addAttribute(R.attr.imageAspectRatio, "1.5")
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .build();
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.LoadingImageView);
        assertTrue(values.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        assertEquals(1.5f, values.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0f), 0f);
        // The flag name in the attribute set must be stored as the integer 2.
        assertEquals(2, values.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 0));
        // With no attributes and no default style, getFloat must return the caller's default of 7,
        // so this fails if a theme supplies imageAspectRatio.
        TypedArray empty = context.obtainStyledAttributes(Robolectric.buildAttributeSet().build(), R.styleable.LoadingImageView);
        assertEquals(7f, empty.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 7f), 0f);
    }
}
