package com.zalnono.mine.entity.bean

class UserLabel
