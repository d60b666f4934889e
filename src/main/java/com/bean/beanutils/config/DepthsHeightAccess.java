/*
 * Reads a dimension's minimum Y from DepthsUpdate's HeightManager through reflection, returning 0
 * whenever the methods could not be resolved or a call fails. The nested Access holder resolves
 * the methods once, on first use. Lookup failures and call failures share a single warning.
 */
package com.bean.beanutils.config;

import java.lang.reflect.Method;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class DepthsHeightAccess {
	private static final Logger LOG = LogManager.getLogger("beanutils");
	private static boolean warned;

	private DepthsHeightAccess() {
	}

	public static int getMinY(int dimensionId) {
		// GET is null whenever resolution failed, so this check alone guards both methods.
		if(Access.GET == null)
			return 0;

		try {
			Object context = Access.GET.invoke(null, dimensionId);
			return ((Integer)Access.MIN_Y.invoke(context)).intValue();
		} catch(ReflectiveOperationException | LinkageError failure) {
			warnOnce(failure);
			return 0;
		}
	}

	/**
	 * synchronized with the flag, so concurrent failures log the warning only once in total.
	 */
	private static synchronized void warnOnce(Throwable failure) {
		if(!warned) {
			warned = true;
			LOG.warn("Could not read DepthsUpdate dimension bounds; skipping TAIGA's extra deep Nether ore passes.", failure);
		}
	}

	private static final class Access {
		private static final Method GET;
		private static final Method MIN_Y;

		static {
			Method get = null;
			Method minY = null;
			try {
				Class<?> manager = Class.forName("sayys.depthsupdate.core.HeightManager", false, DepthsHeightAccess.class.getClassLoader());
				get = manager.getMethod("get", int.class);
				minY = get.getReturnType().getMethod("minY");
				if(minY.getReturnType() != int.class)
					throw new NoSuchMethodException("DepthsUpdate minY() must return int");
			} catch(ReflectiveOperationException | LinkageError failure) {
				// Nulling get also covers the case where minY resolved but returns a type other
				// than int.
				get = null;
				warnOnce(failure);
			}
			GET = get;
			MIN_Y = minY;
		}
	}
}
