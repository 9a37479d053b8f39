{"name":"txtnick","type":"EditText","left":10,"top":52,"width":300,"height":44,"textSize":16}
{"name":"lbluserws","type":"Label","left":10,"top":120,"width":220,"height":56,"textSize":16}
{"name":"btnnick","type":"Button","left":238,"top":124,"width":74,"height":48,"text":"Save"}
{"name":"lblinfo","type":"Label","left":10,"top":196,"width":300,"height":30}
{"name":"lstrank","type":"CustomListView","left":0,"top":226,"width":320,"height":254}
