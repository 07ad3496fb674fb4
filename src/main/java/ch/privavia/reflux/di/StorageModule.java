/*
 * Opens the writable database through the Cupboard open helper and wraps it two ways, as an
 * RxCupboard RxDatabase and as a Cupboard DatabaseCompartment. Each method calls
 * getWritableDatabase on its own, and both are marked Singleton.
 */
package ch.privavia.reflux.di;

import ch.privavia.reflux.data.CupboardSQLiteOpenHelper;

import dagger.Provides;

import javax.inject.Singleton;

import nl.nl2312.rxcupboard.RxCupboard;
import nl.nl2312.rxcupboard.RxDatabase;
import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.DatabaseCompartment;

@dagger.Module
@Singleton
public class StorageModule{

    @Singleton
    @Provides
    public RxDatabase provideRxDatabase(CupboardSQLiteOpenHelper openHelper){
        return RxCupboard.with(CupboardFactory.cupboard(), openHelper.getWritableDatabase());
    }

    @Singleton
    @Provides
    public DatabaseCompartment provideDatabase(CupboardSQLiteOpenHelper openHelper){
        return CupboardFactory.cupboard().withDatabase(openHelper.getWritableDatabase());
    }
}
