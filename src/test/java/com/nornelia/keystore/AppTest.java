/*
 * Robolectric tests check that every generated R id resolves back to its own type and field name
 * and loads, and that the application info points at the expected label, launcher icon, banner and
 * network security config. Both tests read through one Resources instance taken from the
 * Robolectric application.
 */
package com.nornelia.keystore;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.graphics.drawable.*;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	Resources res = RuntimeEnvironment.getApplication().getResources();

	@Test
	public void everyIdNamesItsResource() throws Exception {
		for (Class<?> type : R.class.getClasses())
			for (Field f : type.getFields()) {
				// R fields are static ints, so no instance is needed.
				int id = f.getInt(null);
				assertEquals("com.nornelia.keystore:" + type.getSimpleName() + "/" + f.getName(), res.getResourceName(id));
				// Opening and closing each raw resource makes an unreadable entry fail the test.
				if (type == R.raw.class) res.openRawResource(id).close();
				if (type == R.drawable.class) assertNotNull(res.getDrawable(id, null));
			}
		assertThrows(Resources.NotFoundException.class, () -> res.getResourceName(0x7f020008));
	}

	@Test
	public void applicationUsesItsResources() throws Exception {
		var info = RuntimeEnvironment.getApplication().getApplicationInfo();
		assertArrayEquals(new int[] {R.string.app_name, R.mipmap.ic_launcher, R.drawable.banner, R.xml.network_security_config}, new int[] {info.labelRes, info.icon, info.banner, info.networkSecurityConfigRes});
		assertEquals("Keystore", res.getString(info.labelRes));
		var icon = (AdaptiveIconDrawable) res.getDrawable(info.icon, null);
		// The icon background must be a plain ColorDrawable matching the color resource.
		assertEquals(res.getColor(R.color.ic_launcher_background, null), ((ColorDrawable) icon.getBackground()).getColor());
		assertNotNull(icon.getForeground());
		var xml = res.getXml(info.networkSecurityConfigRes);
		while (xml.next() != xml.START_TAG);
		assertEquals("network-security-config", xml.getName());
	}
}
