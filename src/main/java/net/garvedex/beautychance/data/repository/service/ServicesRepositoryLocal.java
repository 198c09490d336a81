/*
 * Answers autocomplete offline from the Realm database. It reads stored User records, filters them
 * on servicesTitle when a query is given, and collects each distinct non-null title into a list.
 * Each call opens the default Realm in place of the injected one and closes it before returning,
 * so the titles are copied into plain strings first.
 */
package net.garvedex.beautychance.data.repository.service;

import io.reactivex.Observable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.network.models.Categorie;

public class ServicesRepositoryLocal implements ServicesRepository{

    private Realm mRealm;

    @Inject
    public ServicesRepositoryLocal(Realm realm) {
        this.mRealm = realm;
    }

    private void open() {
        mRealm = Realm.getDefaultInstance();
    }

    private void close() {
        mRealm.close();
    }

    @Override
    public Observable<List<String>> getAutoComplete(String query) {
        open();

        List<User> users;
        // A null or empty query matches every user, so all stored titles are suggested.
        if (query == null || query.isEmpty()) {
            users = mRealm.where(User.class).findAll();
        } else {
            // Realm's contains is a substring match and case-sensitive by default: "nail" matches
            // "Gel nails" but not "Nails".
            users = mRealm.where(User.class).contains("servicesTitle", query).findAll();
        }

        List<String> result = new ArrayList<>();
        for (User user : users) {
            // Keeps first-seen order and drops nulls and duplicates. For example, titles "Nails",
            // null, "Nails", "Hair" give ["Nails", "Hair"].
            if (user.getServicesTitle() != null && !result.contains(user.getServicesTitle())) {
                result.add(user.getServicesTitle());
            }
        }

        // Must come after the loop, because Realm results and objects can no longer be read once
        // their instance is closed.
        close();

        // The query has already run on the calling thread; just only emits the finished list to
        // subscribers.
        return Observable.just(result);
    }

    @Override
    public Observable<List<Categorie>> getServices() {
        return null;
    }
}
