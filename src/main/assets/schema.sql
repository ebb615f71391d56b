CREATE TABLE IF NOT EXISTS about (name TEXT, logo TEXT, "desc" TEXT, version TEXT, author TEXT, contact TEXT, email TEXT, website TEXT, privacy TEXT, developed TEXT);
CREATE TABLE IF NOT EXISTS catlist (pid TEXT PRIMARY KEY, cid TEXT, cname TEXT, img TEXT, img_thumb TEXT, views TEXT, total_rate TEXT, avg_rate TEXT, total_download TEXT, tags TEXT, itemvip TEXT);
CREATE TABLE IF NOT EXISTS favourites (pid TEXT PRIMARY KEY, cid TEXT, cname TEXT, img TEXT, img_thumb TEXT, views TEXT, total_rate TEXT, avg_rate TEXT, total_download TEXT, tags TEXT, itemvip TEXT);
