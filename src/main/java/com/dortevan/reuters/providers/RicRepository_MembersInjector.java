/*
 * Fills the dao field of a WatchedRicManager: injectMembers takes one WatchedRicDao from the
 * provider on each call and passes it to the static injectDao.
 */
package com.dortevan.reuters.providers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RicRepository_MembersInjector implements MembersInjector<WatchedRicManager> {
    private final Provider<WatchedRicDao> daoProvider;

    public RicRepository_MembersInjector(Provider<WatchedRicDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    public static MembersInjector<WatchedRicManager> create(Provider<WatchedRicDao> daoProvider) {
        return new RicRepository_MembersInjector(daoProvider);
    }

    @Override
    public void injectMembers(WatchedRicManager instance) {
        injectDao(instance, daoProvider.get());
    }

    public static void injectDao(WatchedRicManager instance, WatchedRicDao dao) {
        // This is a plain field write, so dao cannot be private to WatchedRicManager.
        instance.dao = dao;
    }
}
