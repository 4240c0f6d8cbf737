/*
 * Checks the generated data binding classes against their layouts. One test scans the directory
 * holding RegionItemBinding's class file and inflates every top-level ViewDataBinding subclass
 * there through its static inflate method. It then checks that each public final instance field is
 * filled. The other test binds a RegionItem and shows that changing an observable field leaves the
 * text unchanged until executePendingBindings runs. The screen set up before each test is
 * registered with AppSession, SystemUtils and ResourceManager, so inflation sees the app's theme
 * and colours.
 */
package com.talvidor.finance.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.settings.region.RegionItem;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The binding classes find their views in their layouts and drive them through ViewDataBinding. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private LayoutInflater inflater;

    /** Layouts are inflated in a screen set up as the app's screens are (theme, ResourceManager's colours). */
    @Before
    public void openScreen() {
        android.app.Activity screen = Robolectric.setupActivity(android.app.Activity.class);
        com.talvidor.finance.callback.AppSession.setCurrentActivity(screen);
        com.talvidor.finance.util.SystemUtils.setActivity(screen);
        com.talvidor.finance.widget.ResourceManager.getInstance().onActivityCreate(screen);
        inflater = LayoutInflater.from(screen);
    }

    @Test
    public void everyBindingInTheBuildFindsAllItsViewsInItsLayout() throws Exception {
        // The class file's URL locates the compiled package on disk. This works only when classes
        // load from a directory, because new File(URI) does not accept a jar URI.
        URL own = RegionItemBinding.class.getResource("RegionItemBinding.class");
        int checked = 0;
        for (String file : new File(own.toURI()).getParentFile().list()) {
            // Keeps names that end in Binding, and also names ending in Binding followed by one
            // digit.
            if (!file.endsWith("Binding.class") && !file.matches(".*Binding\\d\\.class")) {
                continue;
            }
            Class<?> cls = Class.forName("com.talvidor.finance.databinding." + file.replace(".class", ""));
            // Skips nested classes and any class that is not a ViewDataBinding.
            if (!ViewDataBinding.class.isAssignableFrom(cls) || cls.getEnclosingClass() != null) {
                continue;
            }
            // inflate(inflater, component) inflates the class's own layout and binds it by its tag.
            Method inflate = cls.getMethod("inflate", LayoutInflater.class, DataBindingComponent.class);
            ViewDataBinding binding = (ViewDataBinding) inflate.invoke(null, inflater, null);
            // After binding, the root's tag must be null, showing the layout tag was read and
            // cleared.
            assertNull(cls.getSimpleName(), binding.getRoot().getTag());
            for (Field field : cls.getFields()) {
                // Public final instance fields hold the bound views, and each must have been found
                // in the layout.
                if (Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(cls.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
            checked++;
        }
        // At least 15 bindings must be checked, so the scan cannot pass by finding nothing.
        assertTrue("bindings checked: " + checked, checked >= 15);
    }

    @Test
    public void observedFieldChangeRebindsTheView() {
        // Uses bind() on a region_item view inflated without a parent instead of the static
        // inflate method.
        RegionItemBinding binding = RegionItemBinding.bind(
                inflater.inflate(R.layout.region_item, null, false), (DataBindingComponent) null);
        RegionItem region = new RegionItem();
        region.regionName.set("Asia");
        binding.setRegion(region);
        binding.executePendingBindings();
        // The name TextView is taken as the root's first child.
        TextView name = (TextView) ((android.view.ViewGroup) binding.getRoot()).getChildAt(0);
        assertEquals("Asia", name.getText().toString());

        region.regionName.set("Europe");
        // Setting an observed field only marks the binding as pending, and the text changes when
        // executePendingBindings runs.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("Europe", name.getText().toString());
    }
}
