package com.inter.sharesdk.view;
