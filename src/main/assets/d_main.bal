{"name":"pfundo","type":"Panel","left":0,"top":0,"width":320,"height":480,"visible":false}
{"name":"lscore","type":"Label","parent":"pfundo","left":16,"top":96,"width":288,"height":90,"text":"Let's play!","textSize":16,"gravity":"center","textColor":"#FF212121"}
{"name":"btniniciar","type":"ImageView","parent":"pfundo","left":16,"top":200,"width":112,"height":112}
{"name":"btntreinar","type":"ImageView","parent":"pfundo","left":192,"top":260,"width":112,"height":112}
{"name":"btnranking","type":"ImageView","parent":"pfundo","left":64,"top":360,"width":112,"height":112}
{"name":"lmenu","type":"Label","parent":"pfundo","left":260,"top":420,"width":48,"height":48,"text":"☰","textSize":28,"gravity":"center","textColor":"#FF212121"}
{"name":"psplash","type":"Panel","left":0,"top":0,"width":320,"height":480,"color":"#FF202020"}
{"name":"isplash","type":"ImageView","parent":"psplash","left":40,"top":200,"width":240,"height":80}
