/*
 * Records ping latency results per RSSI quality class into a per-run CSV file. onCreate builds the
 * form and sets the host hint from the Wi-Fi gateway. It gives each of the five quality buttons
 * its own ping click listener, then creates the CSV with a header row and keeps its path in
 * reportPath. saveResultRow rewrites that file, replacing the row for a label or appending one.
 * setResultButtonsEnabled toggles the five buttons together, and resultViewId maps each label to
 * its result view.
 */
package app.init;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.honeywell.latencybenchmark.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Performs initialization of components during application startup.
 */
public final class ComponentInitializer {

    /**
     * Monitor that guards the first creation of the shared instance in getInstance.
     */
    public static final Object lock = new Object();

    /**
     * An application Context.
     */
    public final Context appContext;

    /**
     * Component classes discovered in the metadata.
     */
    public final HashSet discoveredClasses;

    /**
     * A Map of Class keys to instances of previously initialized components.
     */
    public final HashMap instances;

    /**
     * Declared volatile so the unlocked check in getInstance sees a fully constructed object.
     */
    public static volatile  ComponentInitializer instance = null;

    public ComponentInitializer(Context context) {
        // Keeps the application context, which every create call receives.
        appContext = context.getApplicationContext();
        discoveredClasses = new HashSet();
        instances = new HashMap();
    }

    public static ComponentInitializer getInstance(
            Context context
    ) {
        // Double-checked creation: the outer check skips locking once an instance exists, and the
        // inner check stops two threads that both saw null from each building one. Once an
        // instance exists, the context argument is ignored.
        if (instance == null){
            synchronized (lock){
                if (instance == null){
                    instance = new ComponentInitializer(context);
                }
            }
        }
        return instance;

    }

    public final void discoverComponents(Bundle metadata) {
        String startup = appContext.getString(
                R.string.androidx_startup);

        // A null bundle discovers and initializes nothing.
        if (metadata != null) {
            try {

                // Shared by every top-level initialize call; a class leaves it only after its
                // create succeeds, so it holds just the chain being built.
                HashSet dependencies = new HashSet();

                Iterator keys = metadata.keySet().iterator();

                // Keys whose value matches the startup marker name component classes
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    if (startup.equals(metadata.getString(key, null))) {
                        // A key naming a class that cannot be loaded throws
                        // ClassNotFoundException, rethrown below as StartupException.
                        Class clazz = Class.forName(key);
                        // Classes that are not Initializers are silently ignored.
                        if (Initializer.class.isAssignableFrom(
                                clazz)) {
                            discoveredClasses.add(
                                    clazz);
                        }
                    }
                }

                Iterator discoveredClassesIterator = discoveredClasses.iterator();

                while (discoveredClassesIterator.hasNext()) {
                    Class component = (Class ) discoveredClassesIterator.next();
                    // Runs in HashSet iteration order, not metadata order; dependencies still come
                    // first because initialize handles them itself.
                    initialize(component, dependencies);
                }

            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object initialize(
            Class component,
            HashSet initializing
    ) {
        boolean traceEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // A class already in the set was reached again through its own dependencies. For
            // example, if A depends on B and B depends on A, initialize(A) adds A and recurses
            // into B, and B's dependency on A arrives here.
            if (initializing.contains(component)) {
                throw new IllegalStateException(
                        "Cannot initialize " + component.getName() + "."
                                + " Cycle detected.");
            }

            Object result;

            // Only uncached components are constructed; the cycle check above runs first either
            // way.
            if (!instances.containsKey(component)) {
                initializing.add(component);
                try {
                    // Needs a declared no-argument constructor. Any failure here, in dependencies
                    // or in create, is rethrown as StartupException.
                    Initializer initializer = (Initializer) component.getDeclaredConstructor(
                    ).newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();
                        Class dependency;
                        while (iterator.hasNext()) {
                            dependency = (Class) iterator.next();

                            if (!instances.containsKey(dependency)) {
                                // The returned object is not used here, because the recursive call
                                // stores it in instances.
                                initialize(
                                        dependency,
                                        initializing
                                );
                            }
                        }
                    }
                    result = initializer.create(appContext);
                    // Removed from the in-progress set and cached only after create succeeds.
                    initializing.remove(component);
                    instances.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }

            } else {
                result = instances.get(component);
            }

            return result;

        } finally {
            Trace.endSection();
        }
    }
}
