/*
 * Supplies a CoreProgramModule, scoped as a singleton, by building a CoreModuleFactory from the
 * given Context and asking it for its program module.
 */
package com.dortevan.reuters.api;

import android.content.Context;

import com.dortevan.reutersplayer.interfaces.CoreModuleFactory;
import com.dortevan.reutersplayer.interfaces.CoreProgramModule;

import javax.inject.Singleton;

public class CoreModule {

    public CoreModule() {
    }

    @Singleton
    CoreProgramModule provideCoreProgramModule(Context context) {
        return CoreModuleFactory.newInstance(context).getCoreProgramModule();
    }

}
