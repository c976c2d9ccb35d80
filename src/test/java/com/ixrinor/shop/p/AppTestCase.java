package com.ixrinor.shop.p;

import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.data.prefs.LoginPrefs;
import com.sylalor.app.skeleton.Skeleton;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs the app from its manifest; resets the app's statics after each test (the class loader stays). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @After
    public void resetStatics() throws Exception {
        setStatic(Skeleton.class, "skeleton");
        setStatic(PartnerModel.class, "singleton");
        setStatic(LoginPrefs.class, "instance");
    }

    static void setStatic(Class<?> cls, String name) throws Exception {
        java.lang.reflect.Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
