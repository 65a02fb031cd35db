package com.quavovo.hsing.datacenter.widget.room;

import androidx.room.RoomDatabase;

import datacenter.dao.UserDao;

/** The app's in-memory database: the users met in this process. */
public abstract class HappySingInMemoryDB extends RoomDatabase {

    public abstract UserDao userDao();
}
