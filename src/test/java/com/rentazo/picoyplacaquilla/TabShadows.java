package com.rentazo.picoyplacaquilla;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.HashMap;

/**
 * Host configuration for Principal's tabs: Robolectric's own shadows of TabHost, TabSpec and
 * TabActivity create no indicators and start no tab activities, so these empty ones let the
 * framework code run, and LocalActivityManager builds each tab's activity with Robolectric.
 */
public class TabShadows {

	@Implements(TabHost.class)
	public static class FrameworkTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class FrameworkTabSpec {
	}

	@Implements(TabActivity.class)
	public static class FrameworkTabActivity extends ShadowActivity {
	}

	@Implements(LocalActivityManager.class)
	public static class TabContentActivities {
		/**
		 * One activity per tab id, so returning to a tab reuses it instead of building another.
		 */
		private final HashMap<String, Activity> started = new HashMap<>();

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			if (!started.containsKey(id)) {
				Class<? extends Activity> tab = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				// Built up to resume, so its views exist when the tab shows them.
				started.put(id, Robolectric.buildActivity(tab, intent).create().start().resume().get());
			}
			return started.get(id).getWindow();
		}
	}
}
