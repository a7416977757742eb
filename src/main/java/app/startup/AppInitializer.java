package app.startup;

import android.content.Context;
import android.os.Bundle;
import androidx.startup.Initializer;

import androidx.startup.StartupException;

import androidx.tracing.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** A class for initializing the components. */
public final class AppInitializer {
	public static final Object LOCK = new Object();
	public static volatile AppInitializer instance;
	public final Context appContext;
	public final HashSet<Class<?>> discoveredClasses;
	public final HashMap<Class<?>, Object> initialized;

	public AppInitializer(Context context) {
		this.appContext = context.getApplicationContext();
		discoveredClasses = new HashSet<>();
		initialized = new HashMap<>();
	}

	/**
	 * Double-checked locking: the volatile field makes sure a thread that skips the lock still
	 * sees a fully built instance. The first context passed in wins.
	 */
	public static AppInitializer getInstance(Context context) {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new AppInitializer(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Discovers all components present in the manifest.
	 *
	 * @param metadata The metadata bundle listing the components present in the manifest.
	 */
	public final void discoverComponents(Bundle metadata) {
		// Only manifest entries whose value equals this resource string are treated as components;
		// other metadata keys are ignored.
		String nodeName = appContext.getString(2131951732);
		if (metadata != null) {
			try {
				HashSet<Class<?>> seen = new HashSet<>();
				for (String metaDataKey : metadata.keySet()) {
					String metaData = metadata.getString(metaDataKey, null);
					if (nodeName.equals(metaData)) {
						Class<?> componentClass = Class.forName(metaDataKey);
						// Classes that do not implement Initializer are skipped silently, but a
						// class name that cannot be found aborts with StartupException.
						if (Initializer.class.isAssignableFrom(componentClass)) {
							discoveredClasses.add(componentClass);
						}
					}
				}
				// One shared seen set is used across all roots, so a cycle that spans discovered
				// components is still detected.
				for (Class<?> clazz : discoveredClasses) {
					initializeComponent(clazz, seen);
				}
			} catch (ClassNotFoundException exception) {
				throw new StartupException(exception);
			}
		}
	}

	/**
	 * Initialize a {@link Initializer} component given the associated {@link Class}.
	 *
	 * @param component The class of the {@link Initializer} to initialize.
	 * @param initializing The components currently being initialized, used to detect cycles.
	 * @return The object created by the component.
	 */
	public final Object initializeComponent(Class component, HashSet initializing) {
		try {
			if (Trace.isEnabled()) {
				Trace.beginSection(component.getSimpleName());
			}
			// A component that is already on the current initialization path means the dependency
			// graph has a cycle; this fails instead of recursing forever.
			if (initializing.contains(component)) {
				String message = String.format("Cannot initialize %s. Cycle detected.",
						component.getName());
				throw new IllegalStateException(message);
			}
			Object result = null;
			if (!initialized.containsKey(component)) {
				initializing.add(component);
				try {
					Initializer<?> initializer = (Initializer<?>) component.getDeclaredConstructor().newInstance();
					List<Class<? extends Initializer<?>>> nodes = initializer.dependencies();
					// Recursively initialize all dependencies.
					if (!nodes.isEmpty()) {
						for (Class<? extends Initializer<?>> belongingNode : nodes) {
							if (!initialized.containsKey(belongingNode)) {
								initializeComponent(belongingNode, initializing);
							}
						}
					}

					// Dependencies are created before create() runs, so create() may rely on them.
					// The result is cached, and later requests return the same object.
					result = initializer.create(appContext);
					initializing.remove(component);
					initialized.put(component, result);
				} catch (Throwable throwable) {
					// Any failure, including the cycle error from a nested call, is wrapped in
					// StartupException.
					throw new StartupException(throwable);
				}
			} else {
				result = initialized.get(component);
			}
			return result;
		} finally {
			// This runs even when tracing is off and no section was begun.
			Trace.endSection();
		}
	}
}
