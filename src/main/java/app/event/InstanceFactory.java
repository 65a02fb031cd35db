package app.event;

import function.ClickCallback;

import runtime.LambdaBase;

final class InstanceFactory extends LambdaBase<RtcEventDispatch> implements ClickCallback<RtcEventDispatch> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    /**
     * Lazy initializer; builds the single dispatcher, passing a null marker.
     */
    @Override
    public final RtcEventDispatch invoke() {
        return new RtcEventDispatch(null);
    }
}
