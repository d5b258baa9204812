package com.cyvolio.download;

import com.cyvolio.downloadlib.parameter.TorrentFileInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a .torrent file (bencoded): the name of the torrent, its info hash (SHA-1 of the bencoded
 * "info" dictionary) and the files it holds with their sizes.
 */
public class TorrentParser {
    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_FOUND = 1;
    public static final int RESULT_INVALID = 2;

    /** What a parse gave: the code, the torrent's title, info hash and files. */
    public static class ParseResult {
        public int mResultCode = RESULT_INVALID;
        public String mTorrentPath;
        public String mTitle;
        public String mInfoHash;
        public long mTotalSize;
        /** Id of a task of this torrent already in the list; 0 or below when there is none. */
        public long mTaskId;
        public TorrentFileInfo[] mFileInfos = new TorrentFileInfo[0];

        public boolean isSuccess() {
            return mResultCode == RESULT_OK;
        }
    }

    public static ParseResult parse(String torrentPath) {
        ParseResult result = new ParseResult();
        result.mTorrentPath = torrentPath;
        File file = torrentPath == null ? null : new File(torrentPath);
        if (file == null || !file.isFile()) {
            result.mResultCode = RESULT_NOT_FOUND;
            return result;
        }
        try {
            parse(readAll(file), result);
        } catch (IOException | RuntimeException e) {
            result.mResultCode = RESULT_INVALID;
        }
        return result;
    }

    static void parse(byte[] data, ParseResult result) throws IOException {
        Decoder decoder = new Decoder(data);
        Object root = decoder.read();
        if (!(root instanceof Map) || decoder.infoStart < 0) {
            throw new IOException("not a torrent");
        }
        Object info = ((Map<?, ?>) root).get("info");
        if (!(info instanceof Map)) {
            throw new IOException("no info");
        }
        Map<?, ?> infoMap = (Map<?, ?>) info;
        String name = text(infoMap.containsKey("name.utf-8") ? infoMap.get("name.utf-8") : infoMap.get("name"));
        List<TorrentFileInfo> files = new ArrayList<>();
        long total = 0;
        Object fileList = infoMap.get("files");
        if (fileList instanceof List) {
            int index = 0;
            for (Object entry : (List<?>) fileList) {
                Map<?, ?> fileMap = (Map<?, ?>) entry;
                Object pathObj = fileMap.containsKey("path.utf-8") ? fileMap.get("path.utf-8") : fileMap.get("path");
                List<?> parts = (List<?>) pathObj;
                StringBuilder folder = new StringBuilder();
                for (int i = 0; i < parts.size() - 1; i++) {
                    folder.append(text(parts.get(i))).append('/');
                }
                long length = ((Long) fileMap.get("length")).longValue();
                files.add(new TorrentFileInfo(index++, text(parts.get(parts.size() - 1)), folder.toString(), length));
                total += length;
            }
        } else {
            long length = ((Long) infoMap.get("length")).longValue();
            files.add(new TorrentFileInfo(0, name, "", length));
            total = length;
        }
        result.mTitle = name;
        result.mTotalSize = total;
        result.mFileInfos = files.toArray(new TorrentFileInfo[0]);
        result.mInfoHash = sha1Hex(data, decoder.infoStart, decoder.infoEnd - decoder.infoStart);
        result.mResultCode = RESULT_OK;
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String text(Object value) throws UnsupportedEncodingException {
        return value instanceof byte[] ? new String((byte[]) value, "UTF-8") : String.valueOf(value);
    }

    private static String sha1Hex(byte[] data, int offset, int length) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(java.util.Arrays.copyOfRange(data, offset, offset + length));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** Bencode: integers give Long, strings byte[], lists List, dictionaries Map (keys as String). */
    private static final class Decoder {
        private final byte[] data;
        private int pos;
        int infoStart = -1;
        int infoEnd = -1;
        private int depth;

        Decoder(byte[] data) {
            this.data = data;
        }

        Object read() throws IOException {
            if (pos >= data.length) {
                throw new IOException("truncated");
            }
            byte b = data[pos];
            if (b == 'i') {
                int end = indexOf('e', pos + 1);
                long value = Long.parseLong(new String(data, pos + 1, end - pos - 1, "US-ASCII"));
                pos = end + 1;
                return value;
            }
            if (b == 'l') {
                pos++;
                List<Object> list = new ArrayList<>();
                while (data[pos] != 'e') {
                    list.add(read());
                }
                pos++;
                return list;
            }
            if (b == 'd') {
                pos++;
                depth++;
                Map<String, Object> map = new LinkedHashMap<>();
                while (data[pos] != 'e') {
                    String key = new String((byte[]) read(), "UTF-8");
                    int valueStart = pos;
                    Object value = read();
                    if (depth == 1 && "info".equals(key)) {
                        infoStart = valueStart;
                        infoEnd = pos;
                    }
                    map.put(key, value);
                }
                depth--;
                pos++;
                return map;
            }
            if (b >= '0' && b <= '9') {
                int colon = indexOf(':', pos);
                int length = Integer.parseInt(new String(data, pos, colon - pos, "US-ASCII"));
                if (length < 0 || colon + 1 + length > data.length) {
                    throw new IOException("bad string length");
                }
                byte[] value = java.util.Arrays.copyOfRange(data, colon + 1, colon + 1 + length);
                pos = colon + 1 + length;
                return value;
            }
            throw new IOException("bad bencode at " + pos);
        }

        private int indexOf(char c, int from) throws IOException {
            for (int i = from; i < data.length; i++) {
                if (data[i] == c) {
                    return i;
                }
            }
            throw new IOException("truncated");
        }
    }
}
