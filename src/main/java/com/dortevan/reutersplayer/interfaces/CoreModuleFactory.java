/*
 * Gives callers the programme module from the shared Dagger component. The constructor injects the
 * field, and getCoreProgramModule returns it.
 */
package com.dortevan.reutersplayer.interfaces;

import android.content.Context;

import com.dortevan.reutersplayer.model.CoreProgramModuleImpl;
import com.dortevan.reutersplayer.modules.DaggerWrapper;

import javax.inject.Inject;

/**
 * Hands out the player component's programme module (one for the component).
 */
public class CoreModuleFactory {

    @Inject
    CoreProgramModuleImpl coreProgramModuleImpl;

    /**
     * Injection builds the component on first use from the given context, so the field is already
     * set when newInstance returns.
     */
    private CoreModuleFactory(Context context) {
        DaggerWrapper.getComponent(context).inject(this);
    }

    public static CoreModuleFactory newInstance(Context context) {
        return new CoreModuleFactory(context);
    }

    public CoreProgramModule getCoreProgramModule() {
        return coreProgramModuleImpl;
    }
}
