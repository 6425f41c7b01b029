/*
 * Shared supplier of ConfigValues, built from DefaultConfigValues through an InstanceSupplier that
 * is wrapped by Suppliers.memoize.
 */
package app.measurement;

import app.base.Suppliers;

public final class ValueSupplier implements Supplier {
    public static final ValueSupplier INSTANCE = new ValueSupplier();
    public final Supplier<ConfigValues> supplier;

    public ValueSupplier() {
        DefaultConfigValues defaultConfigValues = new DefaultConfigValues();
        InstanceSupplier instanceSupplier = new InstanceSupplier<>(defaultConfigValues);
        supplier = Suppliers.memoize(instanceSupplier);
    }

    @Override
    public final Object get() {
        // Each call goes through the memoized wrapper and casts its result to ConfigValues.
        return (ConfigValues) this.supplier.get();
    }
}
