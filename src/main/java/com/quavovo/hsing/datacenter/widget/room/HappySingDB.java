package com.quavovo.hsing.datacenter.widget.room;

import androidx.room.RoomDatabase;

import datacenter.dao.BusinessLeadDao;

/** The app's database on disk ("happy_sing-database"): the business leads shown to the user. */
public abstract class HappySingDB extends RoomDatabase {

    public abstract BusinessLeadDao businessLeadDao();
}
