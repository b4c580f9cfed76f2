package com.norrilio.gevx2016.engine;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norrilio.gevx2016.events.TagsResponseWrapper;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.model.Group;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.PageDetail;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.SocialMedia;
import com.norrilio.gevx2016.model.Speaker;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ORMLite helper for the single app database file; it creates the tables and hands out one cached
 * DAO per entity.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String TAG = DatabaseHelper.class.getSimpleName();
	// name of the database file
	private static final String DATABASE_NAME = "Actigage.sqlite";

	// any time you make changes to your database objects, you may have to increase the database version
	private static final int DATABASE_VERSION = 1;

	// the DAO object we use to access the FeaturedItem table
	private Dao<FeaturedItem, Integer> featuredItemDao = null;
	// the DAO object we use to access the LinkItem table
	private Dao<LinkItem, Integer> linkedItemDao = null;
	// the DAO object we use to access the PageDetails table
	private Dao<PageDetail, Integer> pageDetailsDao = null;
	// the DAO object we use to access the SocialMedias table
	private Dao<SocialMedia, Integer> socialMediasDao = null;
	// the DAO object we use to access the Speakers table
	private Dao<Speaker, Integer> speakersDao = null;
	// the DAO object we use to access the Sessions table
	private Dao<Session, Integer> sessionsDao = null;
	// the DAO object we use to access the Groups table
	private Dao<Group, Integer> groupsDao = null;
	// the DAO object we use to access the PeopleIdWrappers table
	private Dao<Group.PeopleIdWrapper, Integer> peopleIdWrappersDao = null;
	// the DAO object we use to access the MenuItems table
	private Dao<MenuItem, Integer> menuItemsDao = null;
	// the DAO object we use to access the TagsResponseWrappers table
	private Dao<TagsResponseWrapper, Integer> tagsResponseWrapperDao = null;

	public DatabaseHelper(Context context) {
		// A null cursor factory means SQLite's default cursors. A higher DATABASE_VERSION makes
		// onUpgrade run on existing installs.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * This is called when the database is first created. Usually you should call createTable statements here to create
	 * the tables that will store your data.
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			// Tables are created one at a time; a failure stops the remaining createTable calls.
			TableUtils.createTable(connectionSource, FeaturedItem.class);
			TableUtils.createTable(connectionSource, LinkItem.class);
			TableUtils.createTable(connectionSource, PageDetail.class);
			TableUtils.createTable(connectionSource, Speaker.class);
			TableUtils.createTable(connectionSource, SocialMedia.class);
			TableUtils.createTable(connectionSource, Session.class);
			TableUtils.createTable(connectionSource, Group.class);
			TableUtils.createTable(connectionSource, Group.PeopleIdWrapper.class);
			TableUtils.createTable(connectionSource, MenuItem.class);
		} catch (SQLException e) {
			// Android's SQLException is rethrown, so opening the database fails.
			Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
			throw new RuntimeException(e);
		} catch (java.sql.SQLException e) {
			// ORMLite's checked SQLException is printed and rethrown too, so the open fails and
			// the next open creates the tables again.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * This is called when your application is upgraded and it has a higher version number. This allows you to adjust
	 * the various data to match the new version number.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// No statements are added, so an upgrade changes no schema.
			List<String> allSql = new ArrayList<String>();
			for (String sql : allSql) {
				db.execSQL(sql);
			}
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "exception during onUpgrade", e);
			throw new RuntimeException(e);
		}

	}

	/**
	 * Returns the Database Access Object (DAO) for the FeaturedItem class. It will create it or just give the cached
	 * value.
	 */
	public Dao<FeaturedItem, Integer> getFeaturedItemDao() {
		// Created on first call and cached. If getDao throws, this returns null and the next call
		// tries again.
		if (featuredItemDao == null) {
			try {
				featuredItemDao = getDao(FeaturedItem.class);
			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
		}
		return featuredItemDao;
	}

	/**
	 * Same lazy caching as getFeaturedItemDao; returns null if creation fails.
	 */
	public Dao<LinkItem, Integer> getLinkedItemDao() {
		if (linkedItemDao == null) {
			try {
				linkedItemDao = getDao(LinkItem.class);
			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
		}
		return linkedItemDao;
	}

	/**
	 * Same lazy caching; returns null if creation fails.
	 */
	public Dao<PageDetail, Integer> getPageDetailsDao() {
		if (pageDetailsDao == null) {
			try {
				pageDetailsDao = getDao(PageDetail.class);
			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
		}
		return pageDetailsDao;
	}

	/**
	 * Same lazy caching; returns null if creation fails.
	 */
	public Dao<SocialMedia, Integer> getSocialMediasDao() {
		if (socialMediasDao == null) {
			try {
				socialMediasDao = getDao(SocialMedia.class);
			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
		}
		return socialMediasDao;
	}

	/**
	 * Same lazy caching; returns null if creation fails.
	 */
	public Dao<Speaker, Integer> getSpeakersDao() {
		if (speakersDao == null) {
			try {
				speakersDao = getDao(Speaker.class);
			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
		}
		return speakersDao;
	}

	/**
	 * Same lazy caching; returns null if creation fails.
	 */
	public Dao<Session, Integer> getSessionsDao() {
		if (sessionsDao == null) {
			try {
				sessionsDao = getDao(Session.class);
			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
		}
		return sessionsDao;
	}

	/**
	 * Same lazy caching; returns null if creation fails.
	 */
	public Dao<Group, Integer> getGroupsDao() {
		if (groupsDao == null) {
			try {
				groupsDao = getDao(Group.class);
			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
		}
		return groupsDao;
	}

	/**
	 * Same lazy caching for the nested Group.PeopleIdWrapper entity.
	 */
	public Dao<Group.PeopleIdWrapper, Integer> getPeopleIdWrappersDao() {
		if (peopleIdWrappersDao == null) {
			try {
				peopleIdWrappersDao = getDao(Group.PeopleIdWrapper.class);
			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
		}
		return peopleIdWrappersDao;
	}

	/**
	 * Same lazy caching; returns null if creation fails.
	 */
	public Dao<MenuItem, Integer> getMenuItemsDao() {
		if (menuItemsDao == null) {
			try {
				menuItemsDao = getDao(MenuItem.class);
			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
		}
		return menuItemsDao;
	}

	/**
	 * DAO for TagsResponseWrapper. onCreate makes no table for this class.
	 */
	public Dao<TagsResponseWrapper, Integer> getTagsDao() {
		if(tagsResponseWrapperDao == null) {
			try {
				tagsResponseWrapperDao = getDao(TagsResponseWrapper.class);
			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
		}
		return tagsResponseWrapperDao;
	}
}
