/*
 * Stores the one user as an encrypted JSON object in user.txt and falls back to the Cupboard user
 * table when the file holds nothing. The first getUser() that finds the file empty writes the
 * database user to the file and then deletes the table, so later reads use the file only. As in
 * the report storage, the constructor creates the encryption master key while the
 * shared-preferences flag is unset.
 */
package ch.privavia.reflux.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import ch.privavia.reflux.data.internal.UserEntity;
import ch.privavia.reflux.domain.beans.User;
import ch.privavia.reflux.security.EncryptionServices;
import ch.privavia.reflux.utils.FileUtil;

import com.google.gson.Gson;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import nl.nl2312.rxcupboard.RxDatabase;
import nl.qbusict.cupboard.DatabaseCompartment;

import rx.Observable;

@Singleton
public class FileUserStorage {

    private RxDatabase mDatabase;
    private DatabaseCompartment mDatabaseCompartment;
    private SharedPreferences mSharedPref;
    private EncryptionServices mEncryptionServices;
    private Gson mGson;
    private File file;

    @Inject
    public FileUserStorage(
            RxDatabase database,
            DatabaseCompartment databaseCompartment,
            Context context,
            Gson gson,
            SharedPreferences pref,
            EncryptionServices encryptionServices) {
        mDatabase = database;
        mDatabaseCompartment = databaseCompartment;
        mGson = gson;
        mSharedPref = pref;
        mEncryptionServices = encryptionServices;

        if (!mSharedPref.getBoolean(EncryptionServices.MASTER_KEY_CREATED, false)) {
            mSharedPref.edit().putBoolean(EncryptionServices.MASTER_KEY_CREATED, true).commit();
            mEncryptionServices.createMasterKey(null);
        }

        file = new File(context.getApplicationContext().getFilesDir(), "user.txt");
    }

    public Observable<User> getUser() {
        return Observable.fromCallable(this::readUserFromFile)
                .flatMap(user -> {
                    // A null here means the read was null or empty. If the table is empty or its
                    // query fails, getDbUser emits nothing and getUser completes without a user.
                    if (user == null) {
                        // no user in the file yet: migrate it from the database
                        return getDbUser()
                                .flatMap(dbUser -> Observable.defer(() -> putUser(dbUser))
                                        .doOnNext(storedUser -> cleanDb()));
                    } else {
                        return Observable.just(user);
                    }
                });
    }

    public Observable<User> putUser(final User user) {
        return Observable.fromCallable(() -> writeToFile(user));
    }

    public void clean() {
        if (file != null) {
            FileUtil.clearFile(file.getAbsolutePath());
        }
    }

    /**
     * Serializes this one user, not a list, before encryption.
     */
    private User writeToFile(User user) {
        if (file != null) {
            String json = mGson.toJson(user);
            FileUtil.writeToFile(mEncryptionServices.encrypt(json, null), file.getAbsolutePath());
        }
        return user;
    }

    private User readUserFromFile() {
        if (file != null) {
            String jsonString = FileUtil.readFromFile(file.getAbsolutePath());
            if (jsonString != null && !jsonString.isEmpty()) {
                jsonString = mEncryptionServices.decrypt(jsonString, null);
                // Decryption and parse errors are not caught here or in getUser, so they reach the
                // subscriber.
                return mGson.fromJson(jsonString, User.class);
            }
        }
        return null;
    }

    private Observable<User> getDbUser() {
        // No ordering or selection, unlike the report queries; any query error turns into an empty
        // stream.
        return Observable.defer(() -> mDatabase.query(UserEntity.class).map(UserEntity::map))
                .onErrorResumeNext(throwable -> {
                    return Observable.empty();
                });
    }

    private void cleanDb() {
        // With a null selection every user row is deleted.
        mDatabaseCompartment.delete(UserEntity.class, null);
    }
}
