/*
 * Checks that starting from the manifest wires the real app: AppMain is the application, the
 * component is the Dagger one, and PartnerModel has a singleton. That singleton's private api
 * field holds a dynamic Proxy, which is read by reflection.
 */
package com.ixrinor.shop.p;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixrinor.shop.ui.partner.PartnerModel;
import com.sylalor.app.skeleton.Skeleton;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;

public class AppStartTest extends AppTestCase {
    @Test
    public void appStartsThroughItsManifest() throws Exception {
        assertTrue(Skeleton.app() instanceof AppMain);
        assertTrue(Skeleton.component() instanceof DaggerAppComponent);
        assertNotNull(PartnerModel.model());
        Field api = PartnerModel.class.getDeclaredField("api");
        api.setAccessible(true);
        assertTrue(Proxy.isProxyClass(api.get(PartnerModel.model()).getClass()));
    }
}
