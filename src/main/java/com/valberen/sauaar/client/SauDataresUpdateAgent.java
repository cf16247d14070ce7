/*
 * Provides a single shared agent for data resource updates, built over the SauUpdateAgent returned
 * for the application context and an optional observer.
 */
package com.valberen.sauaar.client;

import android.content.Context;

import com.valberen.sau.common.client.InternalSauDataresUpdateAgent;
import com.valberen.sau.common.client.SauUpdateAgent;

public class SauDataresUpdateAgent extends InternalSauDataresUpdateAgent {

	private static SauDataresUpdateAgent sSauDataresUpdateAgent;

	private SauDataresUpdateAgent(SauUpdateAgent sauUpdateAgent) {
		super(sauUpdateAgent);
	}

	public static SauDataresUpdateAgent getInstance(Context context, DataresUpdateObserver callback) {
		SauUpdateAgent sauUpdateAgent = SauUpdateAgent.getInstance(context.getApplicationContext(), callback);
		// The wrapper is created once; the agent obtained on later calls, with a possibly
		// different callback, is not handed to it.
		if (sSauDataresUpdateAgent == null) {
			sSauDataresUpdateAgent = new SauDataresUpdateAgent(sauUpdateAgent);
		}
		return sSauDataresUpdateAgent;
	}

	public static SauDataresUpdateAgent getInstance(Context context) {
		return getInstance(context, null);
	}
}
