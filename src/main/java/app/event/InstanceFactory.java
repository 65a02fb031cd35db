/*
 * Supplies the zero-argument initializer that RtcEventDispatch's lazy singleton runs on first
 * access, building the dispatcher through its marker constructor.
 */
package app.event;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class InstanceFactory extends Lambda<RtcEventDispatch> implements Function0<RtcEventDispatch> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    @Override
    public final RtcEventDispatch invoke() {
        return new RtcEventDispatch(null);
    }
}
