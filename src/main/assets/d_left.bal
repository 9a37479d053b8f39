{"name":"pdtitulo","type":"Panel","top":8,"width":275,"height":64,"tag":"titulo","event":"PDItem"}
{"name":"imgdlogo","type":"ImageView","parent":"pdtitulo","left":8,"top":4,"width":56,"height":56}
{"name":"lpdtitulo","type":"Label","parent":"pdtitulo","left":72,"top":0,"width":200,"height":64,"text":"Bad Math","textSize":16,"textColor":"#FF212121"}
{"name":"pdfeedback","type":"Panel","top":76,"width":275,"height":40,"tag":"feedback","event":"PDItem"}
{"name":"imgfeedback","type":"ImageView","parent":"pdfeedback","left":8,"top":4,"width":32,"height":32}
{"name":"lpdfeedback","type":"Label","parent":"pdfeedback","left":52,"top":0,"width":200,"height":40,"text":"Rate us","textSize":16,"textColor":"#FF212121"}
{"name":"pdsite","type":"Panel","top":120,"width":275,"height":40,"tag":"site","event":"PDItem"}
{"name":"lpdsite","type":"Label","parent":"pdsite","left":52,"top":0,"width":200,"height":40,"text":"Website","textSize":16,"textColor":"#FF212121"}
{"name":"pdshare","type":"Panel","top":164,"width":275,"height":40,"tag":"share","event":"PDItem"}
{"name":"lpdshare","type":"Label","parent":"pdshare","left":52,"top":0,"width":200,"height":40,"text":"Share","textSize":16,"textColor":"#FF212121"}
{"name":"pdfacebook","type":"Panel","top":208,"width":275,"height":40,"tag":"facebook","event":"PDItem"}
{"name":"imgfacebook","type":"ImageView","parent":"pdfacebook","left":8,"top":4,"width":32,"height":32}
{"name":"lpdfacebook","type":"Label","parent":"pdfacebook","left":52,"top":0,"width":200,"height":40,"text":"Facebook","textSize":16,"textColor":"#FF212121"}
{"name":"pdajuda","type":"Panel","top":252,"width":275,"height":40,"tag":"ajuda","event":"PDItem"}
{"name":"lpdajuda","type":"Label","parent":"pdajuda","left":52,"top":0,"width":200,"height":40,"text":"Help me play","textSize":16,"textColor":"#FF212121"}
{"name":"pdsom","type":"Panel","top":296,"width":275,"height":40,"tag":"","event":"PDItem"}
{"name":"imgpdsom","type":"Label","parent":"pdsom","left":8,"top":4,"width":32,"height":32,"text":"","textSize":22,"gravity":"center","textColor":"#FF424242"}
{"name":"lpdsom","type":"Label","parent":"pdsom","left":52,"top":0,"width":200,"height":40,"text":"Sound on","textSize":16,"textColor":"#FF212121"}
{"name":"pdlinguagem","type":"Panel","top":340,"width":275,"height":40,"tag":"linguagem","event":"PDItem"}
{"name":"lpdlinguagem","type":"Label","parent":"pdlinguagem","left":52,"top":0,"width":200,"height":40,"text":"Change language","textSize":16,"textColor":"#FF212121"}
{"name":"pdanuncio","type":"Panel","top":384,"width":275,"height":40,"tag":"anuncio","event":"PDItem"}
{"name":"imgarf","type":"ImageView","parent":"pdanuncio","left":8,"top":4,"width":32,"height":32}
{"name":"lpdanuncio","type":"Label","parent":"pdanuncio","left":52,"top":0,"width":200,"height":40,"text":"More games","textSize":16,"textColor":"#FF212121"}
{"name":"lpdversao","type":"Label","left":16,"top":432,"width":240,"height":30,"text":"","textSize":12,"textColor":"#FF616161"}
