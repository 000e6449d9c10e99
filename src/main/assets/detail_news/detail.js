/* 详情页模板：原生调用 setBody 后由 java.getBody() 取内容 JSON 渲染；点击交给原生 java 对象 */
var body = {};
var color = "#228CDE";

function esc(s) {
    return String(s == null ? "" : s).replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;").replace(/"/g, "&quot;");
}
function $(id) { return document.getElementById(id); }

function setBody(html, linkColor) {
    if (linkColor) color = linkColor;
    body = JSON.parse(java.getBody());
    render();
}

function render() {
    var b = body, h = "";
    h += "<h1>" + esc(b.title) + "</h1>";
    h += "<div class='meta'>" + esc(b.source) + " " + esc(b.publishTime) + "</div>";
    if (b.playUrl) {
        h += "<video id='video' controls poster='" + esc(b.imgUrl) + "' src='" + esc(b.playUrl) + "' onplay='java.onClickVideo(this.src)'></video>";
    }
    if (b.selfMediaFre && b.selfMediaFre.selfMediaFreChannelId) {
        var m = b.selfMediaFre.selfMediaFreChannelId;
        h += "<div class='box'><a href='javascript:java.onClickWeMediaDetail(" + m + ")'>" + esc(b.selfMediaFre.name || b.source) + "</a> "
            + "<span id='subscribe' class='btn' onclick='java.subscribeWeMedia(" + m + ")'>订阅</span></div>";
    }
    h += "<div id='text'>" + (b.text || "") + "</div>";
    if (b.vote && b.vote.options) {
        h += "<div class='box' id='vote'><h3>" + esc(b.vote.title) + "</h3>";
        for (var i = 0; i < b.vote.options.length; i++) {
            var o = b.vote.options[i];
            h += "<label class='item' style='display:block'><input type='checkbox' name='opt' value='" + o.id + "'> " + esc(o.title)
                + " <span class='small' id='count_" + o.id + "'>" + (o.count || 0) + "票</span></label>";
        }
        h += "<span class='btn' onclick='submitVote()'>投票</span></div>";
    }
    if (b.ad && b.ad.title) {
        h += "<div class='box'><a href='javascript:java.onClickAd()'>" + esc(b.ad.title) + "</a></div>";
    }
    h += "<div class='box'><span id='top' class='btn' onclick='java.onClickTop()'>赞 <span id='topCount'>" + (b.topCount || 0) + "</span></span>"
        + "<span class='btn' onclick='java.onClickShareToWeiXin()'>微信</span><span class='btn' onclick='java.onClickShareToMoments()'>朋友圈</span>"
        + "<span class='btn' onclick='java.onClickShareToQQ()'>QQ</span><span class='btn' onclick='java.onClickShareToSina()'>微博</span>"
        + "<span class='btn' onclick='java.onClickShareToMore()'>更多</span><span class='btn' onclick='java.onClickReportContent()'>举报</span></div>";
    var related = b.relatedList || [];
    if (related.length) {
        h += "<div class='box'><h3>相关阅读</h3>";
        for (var r = 0; r < related.length; r++) {
            h += "<div class='item'><a href='javascript:java.onClickRelatedContent(\"" + related[r].id + "\")'>" + esc(related[r].title) + "</a></div>";
        }
        h += "</div>";
    }
    h += "<div class='box'><h3>评论</h3>" + comments(b.commentList || []) + "<a href='javascript:java.onClickMoreComment()'>查看全部评论</a></div>";
    document.body.innerHTML = h;
    bindImages();
    bindLinks();
}

function comments(list) {
    var h = "", replies = {};
    for (var i = 0; i < list.length; i++) {
        if (list[i].parentId) (replies[list[i].parentId] = replies[list[i].parentId] || []).push(list[i].id);
    }
    for (var k = 0; k < list.length; k++) {
        var c = list[k];
        if (c.parentId) continue;
        h += "<div class='item'><div class='small'>" + esc(c.nickName) + " " + esc(c.publishTime) + "</div><div>" + esc(c.content) + "</div>"
            + "<span id='ctop_" + c.id + "' class='btn" + (c.isToped == 1 ? " on" : "") + "' onclick='java.onClickTopComment(\"" + c.id + "\")'>赞 "
            + (c.topCount || 0) + "</span><span class='btn' onclick='java.onClickReplyComment(\"" + c.id + "\")'>回复</span>";
        if (replies[c.id]) {
            h += "<span class='btn' onclick='java.onClickMoreCommentReply(\"" + c.id + "\",\"" + replies[c.id].join(",") + "\")'>查看回复</span>";
        }
        h += "<div id='replies_" + c.id + "'></div></div>";
    }
    return h;
}

function bindImages() {
    var imgs = $("text").getElementsByTagName("img"), urls = [];
    for (var i = 0; i < imgs.length; i++) urls.push(imgs[i].src);
    for (var j = 0; j < imgs.length; j++) {
        (function (idx) {
            imgs[idx].onclick = function () { java.onClickImage(JSON.stringify(urls), urls[idx], String(idx)); };
        })(j);
    }
}

/* 正文里的内容链接（data-content-id / data-id / data-type）和投票链接（data-vote-id） */
function bindLinks() {
    var links = $("text").getElementsByTagName("a");
    for (var i = 0; i < links.length; i++) {
        var a = links[i];
        if (a.getAttribute("data-content-id")) {
            a.onclick = function () {
                java.onClickContentLink(this.getAttribute("data-content-id"), this.getAttribute("data-id"), this.getAttribute("data-type"));
                return false;
            };
        } else if (a.getAttribute("data-vote-id")) {
            a.onclick = function () { java.jumpToVoteContentById(parseInt(this.getAttribute("data-vote-id"))); return false; };
        }
    }
}

function submitVote() {
    var boxes = document.getElementsByName("opt"), ids = [];
    for (var i = 0; i < boxes.length; i++) if (boxes[i].checked) ids.push(boxes[i].value);
    if (ids.length) java.submitVote(String(body.vote.questionId), ids.join(","), body.vote.drawRaffleId ? String(body.vote.drawRaffleId) : "");
}

function setVoteResult(json) {
    var data = typeof json == "string" ? JSON.parse(json) : json;
    var opts = (data.result && data.result.options) || [];
    for (var i = 0; i < opts.length; i++) {
        var el = $("count_" + opts[i].id);
        if (el) el.innerHTML = opts[i].count + "票";
    }
}

function setTop(n) { $("topCount").innerHTML = n; }
function changedToTop() { $("top").className = "btn on"; }
function setCommentTop(id, n) { var el = $("ctop_" + id); if (el) { el.className = "btn on"; el.innerHTML = "赞 " + n; } }
function changeWeMediaSubscribeStatus(s) { var el = $("subscribe"); if (el) el.innerHTML = s == 1 ? "已订阅" : "订阅"; }
function setMoreCommentReply(id, json) {
    var data = typeof json == "string" ? JSON.parse(json) : json, list = (data.data && data.data.list) || [], h = "";
    for (var i = 0; i < list.length; i++) h += "<div class='reply'>" + esc(list[i].nickName) + "：" + esc(list[i].content) + "</div>";
    $("replies_" + id).innerHTML = h;
}
function stopMedia() { var v = $("video"); if (v) v.pause(); }
function changeBodyFontSize(n) { $("text").style.fontSize = n + "px"; }
