/*
 * Keeps values in an SQLite table named main, with a text key and a blob value that survive app
 * restarts. _write turns each value into a tagged binary form and _read rebuilds it; _put replaces
 * any row with the same key. _initialize must run first, because every other method uses _sql.
 * _putencrypted stores salt, IV and AES-GCM ciphertext under a key derived from the password, and
 * _getencrypted splits them at the same offsets.
 */
package com.prirara.badmath;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key-value store in an SQLite file, so values survive a restart of the app. Values are strings,
 * numbers, booleans, byte arrays, lists and custom types (their public fields).
 */
public class keyvaluestore {
public SQLiteDatabase _sql = null;

public String  _initialize(BA _ba,String _dir,String _filename) throws Exception{
_sql = SQLiteDatabase.openOrCreateDatabase(new java.io.File(_dir,_filename),null);
_sql.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
return "";
}
public String  _put(String _key,Object _value) throws Exception{
ByteArrayOutputStream _bytes = new ByteArrayOutputStream();
_write(new DataOutputStream(_bytes),_value);
ContentValues _row = new ContentValues();
_row.put("key",_key);
_row.put("value",_bytes.toByteArray());
// CONFLICT_REPLACE lets a second put to the same key overwrite the old value instead of failing.
_sql.insertWithOnConflict("main",null,_row,SQLiteDatabase.CONFLICT_REPLACE);
return "";
}
public String  _setvalue(String _key,Object _value) throws Exception{
return _put(_key,_value);
}
public Object  _get(String _key) throws Exception{
try (Cursor _c = _sql.rawQuery("SELECT value FROM main WHERE key = ?",new String[] {_key})) {
// A missing key gives null; _getdefault checks _haskey first, so a stored null comes back as null
// rather than as the default.
if (!_c.moveToFirst()) return null;
return _read(new DataInputStream(new ByteArrayInputStream(_c.getBlob(0))));
}
}
public Object  _getdefault(String _key,Object _defaultvalue) throws Exception{
return _haskey(_key) ? _get(_key) : _defaultvalue;
}
public boolean  _haskey(String _key) throws Exception{
try (Cursor _c = _sql.rawQuery("SELECT 1 FROM main WHERE key = ?",new String[] {_key})) {
return _c.moveToFirst();
}
}
public String  _putencrypted(String _key,Object _value,String _password) throws Exception{
ByteArrayOutputStream _bytes = new ByteArrayOutputStream();
_write(new DataOutputStream(_bytes),_value);
byte[] _salt = new byte[16];
byte[] _iv = new byte[12];
new SecureRandom().nextBytes(_salt);
new SecureRandom().nextBytes(_iv);
// The GCM tag of 16 bytes is appended to the ciphertext, so the stored array is 28 + plaintext +
// 16 bytes long.
byte[] _data = _cipher(Cipher.ENCRYPT_MODE,_password,_salt,_iv).doFinal(_bytes.toByteArray());
ByteArrayOutputStream _all = new ByteArrayOutputStream();
_all.write(_salt);
_all.write(_iv);
_all.write(_data);
return _put(_key,_all.toByteArray());
}
/** Throws when the password is not the one the value was stored with. */
public Object  _getencrypted(String _key,String _password) throws Exception{
byte[] _all = (byte[]) _get(_key);
// Salt is bytes 0-15, IV bytes 16-27, the rest ciphertext and tag; with a wrong password the tag
// check fails in doFinal.
byte[] _plain = _cipher(Cipher.DECRYPT_MODE,_password,java.util.Arrays.copyOfRange(_all,0,16),java.util.Arrays.copyOfRange(_all,16,28)).doFinal(_all,28,_all.length-28);
return _read(new DataInputStream(new ByteArrayInputStream(_plain)));
}
private static Cipher _cipher(int _mode,String _password,byte[] _salt,byte[] _iv) throws Exception{
// PBKDF2 with 1000 iterations yields a 128-bit AES key; the same password and salt always give the
// same key.
byte[] _key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(_password.toCharArray(),_salt,1000,128)).getEncoded();
Cipher _c = Cipher.getInstance("AES/GCM/NoPadding");
_c.init(_mode,new SecretKeySpec(_key,"AES"),new GCMParameterSpec(128,_iv));
return _c;
}
private static void _write(DataOutputStream _out,Object _v) throws Exception{
// Wrappers are stored as the object they wrap.
if (_v instanceof anywheresoftware.b4a.AbsObjectWrapper) _v = ((anywheresoftware.b4a.AbsObjectWrapper<?>) _v).getObject();
// Each value starts with a one-byte tag that _read switches on; strings go through writeUTF, which
// rejects encodings longer than 65535 bytes.
if (_v == null) _out.writeByte('N');
else if (_v instanceof String) { _out.writeByte('S'); _out.writeUTF((String) _v); }
else if (_v instanceof Boolean) { _out.writeByte('B'); _out.writeBoolean((Boolean) _v); }
else if (_v instanceof Integer || _v instanceof Short || _v instanceof Byte) { _out.writeByte('I'); _out.writeInt(((Number) _v).intValue()); }
else if (_v instanceof Long) { _out.writeByte('L'); _out.writeLong((Long) _v); }
else if (_v instanceof Number) { _out.writeByte('D'); _out.writeDouble(((Number) _v).doubleValue()); }
else if (_v instanceof byte[]) { _out.writeByte('X'); _out.writeInt(((byte[]) _v).length); _out.write((byte[]) _v); }
else if (_v instanceof java.util.List) {
_out.writeByte('A');
_out.writeInt(((java.util.List<?>) _v).size());
for (Object _o : (java.util.List<?>) _v) _write(_out,_o);
} else {
Field[] _fields = _v.getClass().getFields();
_out.writeByte('T');
_out.writeUTF(_v.getClass().getName());
_out.writeInt(_fields.length);
for (Field _f : _fields) { _out.writeUTF(_f.getName()); _write(_out,_f.get(_v)); }
}
}
private static Object _read(DataInputStream _in) throws Exception{
switch (_in.readByte()) {
case 'N': return null;
case 'S': return _in.readUTF();
case 'B': return _in.readBoolean();
case 'I': return _in.readInt();
case 'L': return _in.readLong();
case 'D': return _in.readDouble();
case 'X': { byte[] _b = new byte[_in.readInt()]; _in.readFully(_b); return _b; }
case 'A': {
ArrayList<Object> _l = new ArrayList<>();
for (int _n = _in.readInt(); _n > 0; _n--) _l.add(_read(_in));
return _l;
}
// Rebuilding a custom type needs its class, a no-argument constructor and public fields with the
// stored names.
default: {
Class<?> _cls = Class.forName(_in.readUTF());
Object _o = _cls.getDeclaredConstructor().newInstance();
for (int _n = _in.readInt(); _n > 0; _n--) _cls.getField(_in.readUTF()).set(_o,_read(_in));
return _o;
}
}
}
}
