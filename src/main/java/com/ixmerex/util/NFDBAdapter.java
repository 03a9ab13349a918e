/*
 * Wraps a SQLite table of wanted products keyed by a product id string, giving insert, update,
 * delete and query helpers over it. The constructor only builds the open helper. open() must run
 * before any data call, because every method uses the db field it assigns, and close() releases
 * the connection. Cursors returned by the query methods belong to the caller.
 */
package com.ixmerex.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NFDBAdapter {
	public static final String KEY_ROWID = "_id";//主键
	public static final String KEY_PROID = "proid";//商品id
	public static final String KEY_TITLE = "title";//商品名字
	public static final String KEY_PRICE = "price";//商品价格
	public static final String KEY_PICURL = "picurl";//商品图片
	public static final String KEY_DISCOUNT = "discount";//商品优惠
	public static final String KEY_ORGPRICE = "orgprice";//商品原价
	private static final String TAG = "NFDBAdapter";
	/**
	 * Only discount and orgprice may be null; inserting a null proid, title, price or picurl fails
	 * the not-null constraint. proid is not unique, so the same product can be inserted more than
	 * once.
	 */
	private static final String DATABASE_CREATE =
	"create table wantproducts (_id integer primary key autoincrement, "
	+ "proid text not null, title text not null, price text not null,"
	+ "picurl text not null,discount text ,orgprice text "
	+ ");";

	/* 数据库名称以及版本号和表名称*/
	private static final String DATABASE_NAME = "jkjby";
	private static final String DATABASE_TABLE = "wantproducts";
	/**
	 * Raising this number makes onUpgrade drop the table and recreate it, losing every saved row.
	 */
	private static final int DATABASE_VERSION = 2;

	private final Context context;

	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	public NFDBAdapter(Context ctx)
	{
	this.context = ctx;
	DBHelper = new DatabaseHelper(context);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper{
	DatabaseHelper(Context context) {super(context, DATABASE_NAME, null,
	DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
	db.execSQL(DATABASE_CREATE);
	}

	/*版本更新，数据将被删除*/
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	db.execSQL("DROP TABLE IF EXISTS wantproducts");
	onCreate(db);
	}
	}

	/*打开数据库*/
	public NFDBAdapter open() throws SQLException
	{
	db = DBHelper.getWritableDatabase();
	return this;
	}

	/*关闭数据库*/
	public void close()
	{
	DBHelper.close();
	}

	/*插入商品*/
	public long insertProduct(String proid,String title,String price,String picurl,String discount,String orgprice)
	{
	ContentValues initialValues = new ContentValues();
	initialValues.put(KEY_PROID, proid);
	initialValues.put(KEY_TITLE, title);
	initialValues.put(KEY_PRICE, price);
	initialValues.put(KEY_PICURL,picurl);
	initialValues.put(KEY_DISCOUNT, discount);
	initialValues.put(KEY_ORGPRICE, orgprice);
	// Returns the new row id, or -1 when the insert fails.
	return db.insert(DATABASE_TABLE, null, initialValues);
	}

	/*删除商品*/
	public boolean deleteProduct(String proid)
	{
	// Removes every row with that proid, duplicates included; true means at least one row was
	// removed.
	return db.delete(DATABASE_TABLE, KEY_PROID + "=?",
	new String[]{String.valueOf(proid)}) >0;
	}
	/*删除整个购物车*/
	public boolean deleteAllProduct()
	{
	return db.delete(DATABASE_TABLE, null, null) >0;
	}

	/*寻找所有的商品*/
	public Cursor getAllProduct()
	{
	return db.query(DATABASE_TABLE, new String[]{
			KEY_ROWID,
			KEY_PROID,
			KEY_TITLE,
			KEY_PRICE,
			KEY_PICURL,
			KEY_DISCOUNT,
			KEY_ORGPRICE,
			},
	null,null,null,null,null);
	}

	/*通过proid寻找商品*/
	public Cursor getProduct(String proid) throws SQLException
	{
	// Distinct query over the listed columns. proid is not among them, so the caller must keep the
	// id it asked for.
	Cursor mCursor =
	db.query(true, DATABASE_TABLE, new String[]{
			KEY_ROWID,
			KEY_TITLE,
			KEY_PRICE,
			KEY_PICURL,
			KEY_DISCOUNT,
			KEY_ORGPRICE,
			},
	KEY_PROID + "=?", new String[]{String.valueOf(proid)},
	null, null, null, null);
	return mCursor;

	}

	/*更新商品*/
	public boolean updateProduct(String proid, String title, String price,String picurl,String discount,String orgprice)
	{
	ContentValues args = new ContentValues();
	args.put(KEY_TITLE, title);
	args.put(KEY_PRICE, price);
	args.put(KEY_PICURL, picurl);
	args.put(KEY_DISCOUNT, discount);
	args.put(KEY_ORGPRICE, orgprice);
	// Rewrites all rows sharing the proid and returns false when none matched, so it never inserts
	// a missing product.
	return db.update(DATABASE_TABLE, args, 
	KEY_PROID + "=?", new String[]{String.valueOf(proid)}) >0;
	} 
}
