/*
 * Stateless singleton; PreferenceHelper only ever fetches its instance.
 */
package com.mivorio.dev518376.app526585;

public final class AppState
{
	private AppState()
	{
	}

	static final class Holder
	{
		public static final AppState INSTANCE = new AppState();
	}
}
